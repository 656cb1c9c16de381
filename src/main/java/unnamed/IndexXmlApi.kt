/*
 * Declares one suspend GET call fetching index.xml as an IndexXmlResponse.
 */
package unnamed

public interface IndexXmlApi {
    @GetRequest("index.xml")
    suspend fun getIndexXml(): IndexXmlResponse
}
