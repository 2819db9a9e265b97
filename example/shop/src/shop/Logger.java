/*
 * Prints the prefix followed by the text; warn adds "warning: " and goes through info.
 */
package shop;

public class Logger {
	String prefix;
	int level;

	void info(String text) { System.out.println(prefix + text); }
	void warn(String text) { info("warning: " + text); }
}
