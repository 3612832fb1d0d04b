/*
 * Empty serializable base type that bounds BaseAdapter's item type parameter.
 */
package com.eltetor.base;

import java.io.Serializable;

public class Modle implements Serializable{

}
