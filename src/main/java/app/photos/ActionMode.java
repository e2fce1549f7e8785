/*
 * Enumerates three plain modes, NONE, ADD and VIEW, with no fields or behaviour.
 */
package app.photos;

public enum ActionMode {
	NONE,
	ADD,
	VIEW
}
