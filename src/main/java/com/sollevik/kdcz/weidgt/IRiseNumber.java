/*
 * Contract for animating a number: target value, duration and start trigger.
 */
package com.sollevik.kdcz.weidgt;

public interface IRiseNumber {
	void withNumber(int number);

	void start();

	void setDuration(long duration);

}
