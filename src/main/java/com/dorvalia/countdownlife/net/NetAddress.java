/*
 * Holds request addresses; CHARACTER_INFO can be overridden by a system property.
 */
package com.dorvalia.countdownlife.net;

public class NetAddress {

    public static String CHARACTER_INFO = System.getProperty("countdownlife.character_info", "http://resources.example/json/baike.json");

    public static String LIFE_TIME = "https://docs.example/life-time";
}
