/*
 * Declares an empty final class with no fields, methods or declared constructor.
 */
package com.brarevia.mobilehospital;

public final class EmptyHolder
{
}
