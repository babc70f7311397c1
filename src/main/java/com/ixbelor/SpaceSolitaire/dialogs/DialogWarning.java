/*
 * Declares an empty class that holds no state and does nothing.
 */
package com.ixbelor.SpaceSolitaire.dialogs;

public class DialogWarning {}
