/*
 * Declares an empty public class with no members.
 */
package com.lanvaria.lqb.utils.service;

public class LocationService {
}
