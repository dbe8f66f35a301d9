/*
 * Receives key transitions from KeyManager's polling thread; each method gets a positive key code
 * and returns whether it handled it.
 */
package com.ralvoro.port;

public interface KerHandler{
	public boolean keyDownHandle(int key);
	public boolean keyUpHandle(int key);
}
