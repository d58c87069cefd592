/*
 * Marker event with no fields; its class alone identifies it.
 */
package com.dorvalia.countdownlife.net;

public class EventSystemTime {
}
