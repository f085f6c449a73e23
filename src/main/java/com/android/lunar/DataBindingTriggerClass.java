package com.android.lunar;

/*
 * Dummy Class To tell Android to compile the XML as Data Binding
 *
 * */

public class DataBindingTriggerClass {
}
