/*
 * Empty class declaring no fields or methods.
 */
package com.cynotor.game.util;

public class GameUtils {
	
}
