/*
 * Compares nullable values of a few fixed types for equality, treating two nulls as equal and one
 * null as unequal. Each public compare overload first asks defaultNullCheck whether nulls already
 * decide the answer, and only when both sides are non-null does it run its own type-specific
 * comparison.
 */
package com.belritia.messenger18.utils;

import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

import java.util.Date;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.Nullable;

public class CompareHelper {
    @Contract(pure = true, value = "null, null -> !null; null, !null -> !null; !null, null -> !null; !null, !null -> null")
    private static Boolean defaultNullCheck(Object object1, Object object2){
        if (object1 == null && object2 == null) return true;
        if (object1 == null) return false;
        return object2 == null ? false : null;
    }
    public static boolean compare(@Nullable Long object1, @Nullable Long object2) {
        Boolean defaultNullCheck = defaultNullCheck(object1, object2);
        // Example: compare(5L, null) returns false, compare(null, null) returns true, compare(5L,
        // 5L) reaches equals and returns true.
        return defaultNullCheck == null ? (object1.equals(object2)) : defaultNullCheck;
    }
    public static boolean compare(@Nullable Integer object1, @Nullable Integer object2) {
        Boolean defaultNullCheck = defaultNullCheck(object1, object2);
        return defaultNullCheck == null ? (object1.equals(object2)) : defaultNullCheck;
    }
    public static boolean compare(@Nullable String object1, @Nullable String object2) {
        Boolean defaultNullCheck = defaultNullCheck(object1, object2);
        return defaultNullCheck == null ? (object1.equals(object2)) : defaultNullCheck;
    }
    public static boolean compare(@Nullable Date object1, @Nullable Date object2) {
        Boolean defaultNullCheck = defaultNullCheck(object1, object2);
        // Compares by epoch milliseconds, so two Date objects for the same instant are equal
        // regardless of their exact class.
        return defaultNullCheck == null ? (object1.getTime() == object2.getTime()) : defaultNullCheck;
    }
    public static boolean compare(@Nullable ForeignKeyContainer object1, @Nullable ForeignKeyContainer object2, String referencedColumn) {
        Boolean defaultNullCheck = defaultNullCheck(object1, object2);
        // Equality is judged only on the value each container holds for referencedColumn, not on
        // the containers themselves.
        return defaultNullCheck == null ? (object1.getValue(referencedColumn).equals(object2.getValue(referencedColumn))) : defaultNullCheck;
    }
}
