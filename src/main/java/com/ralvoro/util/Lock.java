/*
 * Declares an empty class with no fields or methods.
 */
package com.ralvoro.util;

public class Lock {

}
