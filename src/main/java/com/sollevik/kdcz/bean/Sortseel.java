/*
 * Empty class; it has no fields, getters or methods.
 */
package com.sollevik.kdcz.bean;

public class Sortseel {
}
