/*
 * Marker event with no fields; its class alone identifies it.
 */
package com.dorvalia.countdownlife.event;

public class EventCare {
}
