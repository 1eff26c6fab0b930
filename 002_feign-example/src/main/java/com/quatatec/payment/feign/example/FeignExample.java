package com.quatatec.payment.feign.example;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.quatatec.payment.feign.api.IcbcPayFrozenRecordFeign;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * Example caller: enables IcbcPayFrozenRecordFeign, calls the method named by the first argument with
 * the JSON request of the second and prints the answer as JSON. The "payment" service is found by
 * Spring Cloud's simple discovery (application.yml) and the load balancer.
 */
@SpringBootApplication
@EnableFeignClients(clients = IcbcPayFrozenRecordFeign.class)
public class FeignExample implements CommandLineRunner {

    @Autowired
    private IcbcPayFrozenRecordFeign icbcPayFrozenRecordFeign;

    @Autowired
    private ObjectMapper objectMapper;

    public static void main(String[] args) {
        SpringApplication.run(FeignExample.class, args).close();
    }

    @Override
    public void run(String... args) throws Exception {
        Method method = Arrays.stream(IcbcPayFrozenRecordFeign.class.getMethods())
                .filter(m -> m.getName().equals(args[0])).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no such call: " + args[0]));
        Object request = objectMapper.readValue(args[1], method.getParameterTypes()[0]);
        System.out.println(objectMapper.writerWithDefaultPrettyPrinter()
                .writeValueAsString(method.invoke(icbcPayFrozenRecordFeign, request)));
    }
}
