package eventbus;

/** Receives the events it was subscribed for on an EventBus. */
public interface EventListener<T> {
   /**
    * Takes one argument of the subscribed type T, so a lambda can serve as the listener.
    */
   public void onEvent(T event);
}
