/*
 * Declares an empty class with no fields or methods.
 */
package com.SyraTro.activities;

public class NewFragmentSearch {

}
