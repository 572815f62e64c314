/*
 * An empty public class; it declares no fields, constructors or methods.
 */
package com.albevex.leke;

public class DataBindingTriggerClass {
}
