/*
 * Member login data holder whose string fields get Lombok-generated accessors, equals, hashCode
 * and toString.
 */
package com.quatatec.payment.api.login;

import lombok.Data;

@Data
public class MemberLoginBO {
    
    private String memberCardNo;
    private String memberName;
    private String memberPhone;
    private String openid;
    private String uuid;
    
}
