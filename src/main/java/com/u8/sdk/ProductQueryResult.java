/*
 * Empty result type; U8InitListener.onProductQueryResult receives a list of these.
 */
package com.u8.sdk;

public class ProductQueryResult {
}
