/*
 * Holds four strings in package-visible fields and has no behavior.
 */
package LanvoLor;

class StringQuad
{
    String firstValue;
    String secondValue;
    String thirdValue;
    String fourthValue;
}
