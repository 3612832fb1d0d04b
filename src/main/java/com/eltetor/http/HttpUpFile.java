/*
 * Declares an empty public class, HttpUpFile, with no fields or methods.
 */
package com.eltetor.http;

public class HttpUpFile {
}
