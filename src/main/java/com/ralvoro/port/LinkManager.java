/*
 * Hands out Link objects by device name and can pause and resume communication; Adapt.pause and
 * Adapt.resume forward here.
 */
package com.ralvoro.port;

abstract public class LinkManager {
	abstract public Link getLink(String device);
	/*暂停和恢复通信接口*/
	abstract public void pause();
	abstract public void goon();
}
