/*
 * Empty class with no fields, constructors or methods declared.
 */
package com.sollevik.kdcz.bean;

public class Listpic1 {
}
