(function () {
    if (typeof Ajax === 'undefined') return;
    function type(address, given, audio) {
        if (given) return given;
        if (/\.webm(\?|$)/i.test(address)) return audio ? 'audio/webm' : 'video/webm';
        if (/\.mp3(\?|$)/i.test(address)) return 'audio/mpeg';
        return audio ? 'audio/mp4' : 'video/mp4';
    }
    function report() {
        var found = [];
        var media = document.querySelectorAll('video, audio');
        for (var i = 0; i < media.length; i++) {
            var element = media[i];
            var audio = element.tagName.toLowerCase() === 'audio';
            var poster = element.poster || '';
            if (poster) Ajax.ongetdata(poster, 'img');
            var sources = [{src: element.currentSrc || element.src, type: ''}];
            var tags = element.getElementsByTagName('source');
            for (var j = 0; j < tags.length; j++) sources.push({src: tags[j].src, type: tags[j].type});
            for (var k = 0; k < sources.length; k++) {
                var address = sources[k].src;
                if (!address || address.indexOf('blob:') === 0) continue;
                found.push({
                    src: address,
                    image: poster,
                    width: element.videoWidth || element.clientWidth || 0,
                    height: element.videoHeight || element.clientHeight || 0,
                    title: document.title,
                    isdash: false,
                    codac: type(address, sources[k].type, audio),
                    videoID: location.href
                });
            }
        }
        if (found.length > 0) Ajax.onVideoSourcesIterceptFull(JSON.stringify(found), location.href);
    }
    report();
    if (!window.videosScriptListening) {
        window.videosScriptListening = true;
        document.addEventListener('play', report, true);
    }
})();
