package eventbus;

import java.util.concurrent.Executor;

/** Registers listeners for events of a given type. */
public interface EventBus {
   /**
    * The listener accepts T or a supertype, so one listener can serve several event classes.
    */
   public <T> void subscribe(Class<T> appEventClass, EventListener<? super T> eventListener);
   public <T> void subscribeOn(Class<T> appEventClass, Executor executor, EventListener<? super T> eventListener);
}
