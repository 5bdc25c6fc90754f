/*
 * Declares an empty public class with no fields or methods.
 */
package com.garderen.myCartoonMaker.FirebasePkg;

public class FirebaseService {
}
