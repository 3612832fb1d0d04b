/*
 * Declares no fields or methods and adds no behaviour.
 */
package com.eltetor.config;

public class CookieUtil {
}
