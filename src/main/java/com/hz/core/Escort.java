/*
 * An empty public class with no fields or methods of its own.
 */
package com.hz.core;

public class Escort {

}
