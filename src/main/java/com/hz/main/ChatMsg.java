/*
 * Declares an empty class with no fields or methods.
 */
package com.hz.main;

public class ChatMsg {

}
