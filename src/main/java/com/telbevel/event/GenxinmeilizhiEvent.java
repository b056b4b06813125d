/*
 * Empty class with no fields or methods; an instance carries no data beyond its type.
 */
package com.telbevel.event;

public class GenxinmeilizhiEvent {
}
