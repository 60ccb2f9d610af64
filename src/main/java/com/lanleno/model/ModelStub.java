/*
 * Empty concrete class with no fields and only the default constructor.
 */
package com.lanleno.model;

public class ModelStub {
}
