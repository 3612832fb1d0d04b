/*
 * Empty base type for the per-row holders that BaseAdapter stores as view tags.
 */
package com.eltetor.base;

public class BaseViewHolder {
}
