package com.soltanex.adapter;

/** Kept for NotesActivity's field type; the notes list uses NotesExpandableAdapter. */
public class NotesActivityAdapter {
}
