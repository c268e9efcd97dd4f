package de.telrelor.db_quiz3;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
