package cn.quatatec.rocketmq.spring.core.producer;

import lombok.Data;

/**
 * Stand-in for the maker's RocketMQ Spring library: where a message is sent.
 */
@Data
public class Destination {

    private String topic;
}
