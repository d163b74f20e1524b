/*
 * Mutable box holding one int in a public field, default zero.
 */
package adapters;

public class IntHolder {

    public int value;
}
