package cn.quatatec.rocketmq.spring.core.consumer;

/**
 * Stand-in for the maker's RocketMQ Spring library: takes the messages of the topic its
 * RocketMQMessageListener names, each body turned back into T.
 */
public interface RocketMQListener<T> {

    void onMessage(ConsumerMessage<T> message);
}
