package face.api

/** Retrofit interface of the platform's REST server, built by api.FaceRecognitionApiFactory. */
interface FaceRecognitionApi
