/*
 * Holds a static helper that makes random numeric ids of a fixed length. It retries asynchronously
 * until a caller-supplied check reports no conflict.
 */
package draberen.dtos.plan;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Function;

public final class IdUtilities {

    private IdUtilities() {
    }

    // Draws a random number of `length` digits until the conflict check answers that its id is free
    public static <T> CompletionStage<T> generateRandomUniqueID(final int length, final Function<Long, T> newId,
                                                                final Function<T, CompletionStage<Boolean>> conflictCheck) {
        // For length 10, lowest is 1,000,000,000 and the exclusive bound is 10,000,000,000, so
        // every draw has exactly ten digits.
        final long lowest = (long) Math.pow(10, length - 1);
        final T id = newId.apply(ThreadLocalRandom.current().nextLong(lowest, lowest * 10));
        // Each conflict starts a fresh draw inside thenCompose, so retries chain without blocking.
        // They go on for as long as the check keeps answering true.
        return conflictCheck.apply(id).thenCompose(conflict -> conflict
                ? generateRandomUniqueID(length, newId, conflictCheck)
                : CompletableFuture.completedFuture(id));
    }
}
