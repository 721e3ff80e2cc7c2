/*
 * Empty class with no fields or methods; it holds no state.
 */
package com.sollevik.kdcz.bean;

public class Disease {
}
