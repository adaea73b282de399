/*
 * Applies a repeating-key XOR to request strings before AppApiHelper sends them; the key is
 * fetched from native code on every call.
 */
package com.britetro.spidertv.remote;

class  DecInterceptor {



    // XORs each character of the message with the native key, repeating the key as needed.
    public static   String    DecMessage(String message){

       try {
           String key =getKeyValue();
           if (message != null && key != null) {
               final char[] keyChars = key.toCharArray();
               final char[] returnChars = message.toCharArray();
               for (int i = 0; i < returnChars.length; i++) {
                   // The key index wraps with modulo: with a three-character key, message index 4
                   // uses key index 1. A zero-length key makes this throw ArithmeticException,
                   // which the catch turns into null.
                   returnChars[i] = (char)(((int)returnChars[i] ^ (int)keyChars[i % keyChars.length]));
               }
               return new String(returnChars);
           } else {
               return  null;
           }
       }
       catch (Exception e){


           return null;
       }









    }

    public static  native  String  getKeyValue();



}
