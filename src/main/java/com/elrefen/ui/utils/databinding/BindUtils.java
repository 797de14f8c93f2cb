/*
 * Derives one ObservableBoolean from others and keeps it up to date. and and not each build a
 * BooleanResult that holds a function over its sources. bindTo writes the current result into a
 * target, then registers a single shared callback on every source, and that callback recomputes
 * and writes the result again on each change.
 */
package com.elrefen.ui.utils.databinding;

import androidx.databinding.ObservableBoolean;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.elrefen.ui.utils.databinding.adapter.OnPropertyChangedCallbackAdapter;

public class BindUtils {
    public static BooleanResult and(ObservableBoolean... observableBooleans) {
        // allMatch is true for zero sources, so and() with no arguments binds the target to true.
        return new BooleanResult(observables -> Stream.of(observables).allMatch((Predicate<ObservableBoolean>) ObservableBoolean::get), observableBooleans);
    }

    public static BooleanResult not(ObservableBoolean observableBoolean) {
        // Reads only element 0, since the varargs array here always holds exactly the one
        // argument.
        return new BooleanResult(observableBooleans -> !observableBooleans[0].get(), observableBoolean);
    }

    public static class BooleanResult {
        public final Function<ObservableBoolean[], Boolean> function;
        public final ObservableBoolean sources[];
        public OnPropertyChangedCallbackAdapter callback;

        public BooleanResult(Function<ObservableBoolean[], Boolean> function, ObservableBoolean... sources) {
            this.function = function;
            this.sources = sources;
        }

        public BooleanResult bindTo(ObservableBoolean result) {
            // Sets the target right away, because property callbacks fire only on later changes.
            result.set(function.apply(sources));
            callback = new OnPropertyChangedCallbackAdapter(() -> result.set(function.apply(sources)));
            Stream.of(sources).forEach(s -> s.addOnPropertyChangedCallback(callback));
            return this;
        }
    }
}
