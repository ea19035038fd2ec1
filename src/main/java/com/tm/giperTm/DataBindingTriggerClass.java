package com.tm.giperTm;

/**
 * Intentionally empty.
 */

public class DataBindingTriggerClass {

}
