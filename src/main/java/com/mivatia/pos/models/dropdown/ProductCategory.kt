/*
 * Enumerates product categories, which currently contain a single constant.
 */
package com.mivatia.pos.models.dropdown

enum class ProductCategory {
    PRODUCTS;
}
