package response;

/**
 * Has no fields, so nothing from a response body is kept.
 */
public class GhConfigResponse {
}
