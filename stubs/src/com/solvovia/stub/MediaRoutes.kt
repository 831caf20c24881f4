// Stand-in for the SDK's back end, for tests only: the media routes and file downloads.
package com.solvovia.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import okio.ByteString
import java.io.ByteArrayInputStream
import javax.imageio.ImageIO

class StoredAlbum(val id: String, val owner: String, var name: String, var privacy: String, var order: Int) {
    var parameters: JsonObject? = null
    var mainId: String? = null
}

class StoredPhoto(val id: String, val owner: String, var albumId: String, var order: Int, val width: Int, val height: Int,
                  var source: String?) {
    var expires: Long? = null
    /** Users granted access through `permission`. */
    val grants = mutableSetOf<String>()
}

class StoredAudio(val id: String, val owner: String, val duration: Int, val hash: String, val chatId: String?,
                  val userId: String?, val created: Long)

/** Uploaded bytes, served back at `GET /files/{id}` (the id of the photo or audio). */
class StoredFile(val contentType: String, val bytes: ByteArray)

/** The media area's state. */
class Media {
    val albums = linkedMapOf<String, StoredAlbum>()
    val photos = linkedMapOf<String, StoredPhoto>()
    val audio = linkedMapOf<String, StoredAudio>()
    val files = mutableMapOf<String, StoredFile>()
}

private val PRIVACY = setOf("private", "public", "unlisted")

internal fun StandIn.mediaRoutes() {
    photoJson = { owner, id -> media.photos[id]?.takeIf { it.owner == owner }?.let { photoRaw(it) } }
    audioJson = { owner, id -> media.audio[id]?.takeIf { it.owner == owner }?.let { audioRaw(it) } }
    userParts += { user, viewer, json ->
        json.add("albums", JsonArray().apply { visibleAlbums(user.id, viewer).forEach { add(albumRaw(it, viewer)) } })
    }

    // ---- albums ----
    route("POST", "/me/albums") {
        val me = me()
        val name = str("name")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "name_required")
        if (albumsOf(me.id).any { it.name == name }) throw ApiError(400, "album_exists")
        val album = StoredAlbum(newId("al"), me.id, name, "public", albumsOf(me.id).size)
        media.albums[album.id] = album
        applyAlbumBody(album, this)
        ok(JsonObject().apply { add("album", albumRaw(album, me)) })
    }
    route("PATCH", "/me/albums/{albumName}") {
        val album = ownAlbum(path("albumName"))
        str("name")?.let { name ->
            if (name.isBlank()) throw ApiError(400, "name_required")
            if (albumsOf(album.owner).any { it.name == name && it !== album }) throw ApiError(400, "album_exists")
            album.name = name
        }
        applyAlbumBody(album, this)
        ok(JsonObject().apply { add("album", albumRaw(album, me())) })
    }
    route("DELETE", "/me/albums/{albumName}") {
        val album = ownAlbum(path("albumName"))
        photosOf(album).forEach { removePhoto(it) }
        media.albums.remove(album.id)
        ok()
    }
    route("GET", "/me/albums") { albumsAnswer(me().id) }
    route("GET", "/users/{userId}/albums") { albumsAnswer(user(path("userId")).id) }
    route("GET", "/me/albums/{albumName}") { photosAnswer(ownAlbum(path("albumName"))) }
    route("GET", "/users/{userId}/albums/{albumName}") { photosAnswer(seenAlbum(path("userId"), path("albumName"))) }

    // ---- photos ----
    route("POST", "/me/albums/{albumName}") {
        val album = ownAlbum(path("albumName"))
        val parts = parts()
        val file = parts["photo"] ?: throw ApiError(400, "photo_required")
        if (file.first?.startsWith("image/") != true) throw ApiError(400, "not_an_image")
        val image = try { ImageIO.read(ByteArrayInputStream(file.second)) } catch (e: Exception) { null }
        val photo = StoredPhoto(newId("p"), album.owner, album.id, photosOf(album).size, image?.width ?: 0,
            image?.height ?: 0, parts["source"]?.second?.toString(Charsets.UTF_8))
        media.photos[photo.id] = photo
        media.files[photo.id] = StoredFile(file.first!!, file.second)
        if (album.mainId == null) album.mainId = photo.id
        ok(JsonObject().apply { add("photo", photoRaw(photo)) })
    }
    route("GET", "/me/albums/{albumName}/{photoId}") { photoAnswer(ownPhoto(path("albumName"), path("photoId"))) }
    route("GET", "/users/{userId}/albums/{albumName}/{photoId}") {
        val album = seenAlbum(path("userId"), path("albumName"))
        photoAnswer(visiblePhotos(album, me()).firstOrNull { it.id == path("photoId") } ?: throw ApiError(404, "not_found"))
    }
    route("PATCH", "/me/albums/{albumName}/{photoId}") {
        val photo = ownPhoto(path("albumName"), path("photoId"))
        str("album")?.let { target ->
            val to = albumsOf(photo.owner).firstOrNull { it.id == target || it.name == target }
                ?: throw ApiError(404, "not_found")
            if (to.id != photo.albumId) {
                leaveAlbum(photo)
                photo.albumId = to.id
                photo.order = photosOf(to).size - 1
                if (to.mainId == null) to.mainId = photo.id
            }
        }
        val album = media.albums.getValue(photo.albumId)
        obj().get("order")?.takeUnless { it.isJsonNull }?.let { photo.order = it.asInt }
        obj().get("expiresTime")?.takeUnless { it.isJsonNull }?.let { photo.expires = StandIn.millis(it) }
        str("source")?.let { photo.source = it }
        when (obj().get("mainPhoto")?.takeUnless { it.isJsonNull }?.asBoolean) {
            true -> album.mainId = photo.id
            false -> if (album.mainId == photo.id) album.mainId = photosOf(album).firstOrNull { it !== photo }?.id
            null -> {}
        }
        photoAnswer(photo)
    }
    route("DELETE", "/me/albums/{albumName}/{photoId}") {
        removePhoto(ownPhoto(path("albumName"), path("photoId")))
        ok()
    }
    route("POST", "/me/albums/{albumName}/{photoId}/permission") {
        val photo = ownPhoto(path("albumName"), path("photoId"))
        photo.grants += user(str("user") ?: throw ApiError(400, "user_required")).id
        ok()
    }

    // ---- audio ----
    route("POST", "/me/audio") {
        val parts = parts()
        val file = parts["file"] ?: throw ApiError(400, "file_required")
        if (file.first?.startsWith("audio/") != true) throw ApiError(400, "not_audio")
        val text = { name: String -> parts[name]?.second?.toString(Charsets.UTF_8) }
        val duration = text("duration")?.toIntOrNull() ?: throw ApiError(400, "duration_required")
        val audio = StoredAudio(newId("a"), me().id, duration, text("hash") ?: "", text("chat_id"), text("user_id"), now())
        media.audio[audio.id] = audio
        media.files[audio.id] = StoredFile(file.first!!, file.second)
        ok(JsonObject().apply { add("audio", audioRaw(audio)) })
    }
    route("GET", "/me/audio/{audioId}") { audioAnswer(audioOf(me().id, path("audioId"))) }
    route("GET", "/users/{userId}/audio/{audioId}") { audioAnswer(audioOf(path("userId"), path("audioId"))) }
    route("DELETE", "/me/audio/{audioId}") {
        val audio = audioOf(me().id, path("audioId"))
        media.audio.remove(audio.id)
        media.files.remove(audio.id)
        audioAnswer(audio)
    }

    route("GET", "/files/{id}", Auth.NONE) {
        val file = media.files[path("id")] ?: throw ApiError(404, "not_found")
        MockResponse().setResponseCode(200).setHeader("Content-Type", file.contentType).setBody(Buffer().write(file.bytes))
    }
}

// ---- lookups (albums by order, photos by order) ----

private fun StandIn.albumsOf(ownerId: String) = media.albums.values.filter { it.owner == ownerId }.sortedBy { it.order }

private fun StandIn.photosOf(album: StoredAlbum) = media.photos.values.filter { it.albumId == album.id }.sortedBy { it.order }

/** Others see non-private albums, and in private ones only the photos granted to them. */
private fun StandIn.visiblePhotos(album: StoredAlbum, viewer: User?) =
    photosOf(album).filter { viewer?.id == album.owner || album.privacy != "private" || viewer?.id in it.grants }

private fun StandIn.visibleAlbums(ownerId: String, viewer: User?) =
    albumsOf(ownerId).filter { viewer?.id == ownerId || it.privacy != "private" }

private fun Call.ownAlbum(name: String) = stand.albumsOf(me().id).firstOrNull { it.name == name } ?: throw ApiError(404, "not_found")

private fun Call.ownPhoto(albumName: String, photoId: String): StoredPhoto {
    val album = ownAlbum(albumName)
    return stand.media.photos[photoId]?.takeIf { it.albumId == album.id } ?: throw ApiError(404, "not_found")
}

/** Another user's album as the caller may see it: non-private, or holding a photo granted to the caller. */
private fun Call.seenAlbum(userId: String, name: String): StoredAlbum {
    val album = stand.albumsOf(stand.user(userId).id).firstOrNull { it.name == name } ?: throw ApiError(404, "not_found")
    if (album.owner != me().id && album.privacy == "private" && stand.visiblePhotos(album, me()).isEmpty())
        throw ApiError(404, "not_found")
    return album
}

private fun StandIn.audioOf(ownerId: String, id: String) =
    media.audio[id]?.takeIf { it.owner == ownerId } ?: throw ApiError(404, "not_found")

// ---- changes ----

private fun StandIn.applyAlbumBody(album: StoredAlbum, call: Call) {
    call.str("privacy")?.let { if (it !in PRIVACY) throw ApiError(400, "invalid_privacy"); album.privacy = it }
    call.obj().get("order")?.takeUnless { it.isJsonNull }?.let { album.order = it.asInt }
    call.obj().get("parameters")?.takeIf { it.isJsonObject }?.let { album.parameters = it.asJsonObject }
}

/** Takes a photo out of its album; the album's next photo becomes main when the main one leaves. */
private fun StandIn.leaveAlbum(photo: StoredPhoto) {
    val album = media.albums.getValue(photo.albumId)
    if (album.mainId == photo.id) album.mainId = photosOf(album).firstOrNull { it !== photo }?.id
}

private fun StandIn.removePhoto(photo: StoredPhoto) {
    leaveAlbum(photo)
    media.photos.remove(photo.id)
    media.files.remove(photo.id)
}

// ---- answers ----

/** One page of [items] (`offset`, `limit` from the query) and its `_meta`. */
private fun Call.page(items: List<JsonObject>): Pair<JsonArray, JsonObject> {
    val offset = query("offset")?.toIntOrNull() ?: 0
    val limit = query("limit")?.toIntOrNull() ?: 100
    return JsonArray().apply { items.drop(offset).take(limit).forEach { add(it) } } to JsonObject().apply {
        addProperty("limit", limit)
        addProperty("offset", offset)
        addProperty("total", items.size)
    }
}

private fun Call.albumsAnswer(ownerId: String): MockResponse {
    val (albums, meta) = page(stand.visibleAlbums(ownerId, me()).map { stand.albumRaw(it, me()) })
    return stand.ok(JsonObject().apply { add("albums", albums); add("_meta", meta) })
}

private fun Call.photosAnswer(album: StoredAlbum): MockResponse {
    val (photos, meta) = page(stand.visiblePhotos(album, me()).map { stand.photoRaw(it) })
    val raw = stand.albumRaw(album, me()).apply { add("photos", photos) }
    return stand.ok(JsonObject().apply { add("album", raw); add("_meta", meta) })
}

private fun Call.photoAnswer(photo: StoredPhoto) = stand.ok(JsonObject().apply { add("photo", stand.photoRaw(photo)) })

private fun Call.audioAnswer(audio: StoredAudio) = stand.ok(JsonObject().apply { add("audio", stand.audioRaw(audio)) })

/** AlbumRaw without photos, as [viewer] sees it. */
private fun StandIn.albumRaw(album: StoredAlbum, viewer: User?) = JsonObject().apply {
    val photos = visiblePhotos(album, viewer)
    addProperty("id", album.id)
    addProperty("name", album.name)
    addProperty("privacy", album.privacy)
    addProperty("photoCount", photos.size)
    addProperty("order", album.order)
    add("parameters", album.parameters ?: JsonObject())
    photos.firstOrNull { it.id == album.mainId }?.let { add("mainPhoto", photoRaw(it)) }
}

private fun StandIn.photoRaw(photo: StoredPhoto) = JsonObject().apply {
    addProperty("id", photo.id)
    photo.expires?.let { add("expiresTime", StandIn.secs(it)) }
    add("original", JsonObject().apply {
        addProperty("url", "${base}files/${photo.id}")
        addProperty("width", photo.width)
        addProperty("height", photo.height)
    })
    addProperty("main", media.albums[photo.albumId]?.mainId == photo.id)
    photo.source?.let { addProperty("source", it) }
}

private fun StandIn.audioRaw(audio: StoredAudio) = JsonObject().apply {
    addProperty("id", audio.id)
    addProperty("url", "${base}files/${audio.id}")
    addProperty("duration", audio.duration)
    addProperty("hash", audio.hash)
    add("dateCreated", StandIn.secs(audio.created))
    audio.chatId?.let { addProperty("chatId", it) }
    addProperty("userId", audio.userId ?: audio.owner)
}

/** The multipart body's parts by name: content type (null for plain fields) and bytes. */
private fun Call.parts(): Map<String, Pair<String?, ByteArray>> {
    val boundary = Regex("boundary=\"?([^\";]+)").find(request.getHeader("Content-Type") ?: "")?.groupValues?.get(1)
        ?: throw ApiError(400, "not_multipart")
    // With a CRLF in front, every delimiter reads "\r\n--boundary"; the closing one is followed by "--".
    val body = Buffer().writeUtf8("\r\n").apply { writeAll(request.body.clone()) }
    val delimiter = ByteString.encodeUtf8("\r\n--$boundary")
    val parts = mutableMapOf<String, Pair<String?, ByteArray>>()
    var at = body.indexOf(delimiter)
    while (at >= 0) {
        val start = at + delimiter.size() + 2
        val next = body.indexOf(delimiter, start)
        if (next < 0 || body.getByte(start - 2) == '-'.code.toByte()) break
        val part = Buffer().also { body.copyTo(it, start, next - start) }
        val headers = part.readUtf8(part.indexOf(ByteString.encodeUtf8("\r\n\r\n")))
        part.skip(4)
        val name = Regex(";\\s*name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: throw ApiError(400, "bad_multipart")
        val type = Regex("(?im)^content-type:\\s*(\\S+)").find(headers)?.groupValues?.get(1)
        parts[name] = type to part.readByteArray()
        at = next
    }
    return parts
}
