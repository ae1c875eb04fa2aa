/*
 * Runtime retention lets CommandHandler read permission by reflection before running a subcommand.
 */
package com.yahoo.bart7567.command;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CommandDetails{
	public String name();
	public String permission();
}
