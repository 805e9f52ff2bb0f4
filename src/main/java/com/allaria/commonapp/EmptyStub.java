/*
 * Declares an empty package-private class with no members.
 */
package com.allaria.commonapp;

class EmptyStub
{
}
