/*
 * Declares an empty type with no fields or methods.
 */
package com.hz.core;

public class AttackCity {

}
