/*
 * Empty serializable class with no fields; its serialized form holds nothing.
 */
package com.sollevik.kdcz.bean;

public class MyNotice implements java.io.Serializable {
}
