/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.yahoo.bart7567.command.admin.setup;

public class EditCommand {
}
